/*
 * Static holder for the game's graphics and fonts. load() builds every texture manager, tiling
 * texture and font from packaged files, then fills the level-indexed and vehicle-indexed arrays.
 * Each field stays null until load() runs, so it must be called before any asset is read. Going by
 * the files loaded, the repeat, level and back arrays share one level index: 0 country, 1 snow or
 * arctic, 2 mountain, 3 volcano, 4 city.
 */
package com.sytera.agr;

import com.sytera.text.AVFont;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public class Assets {

    /**
     * A single manager, not indexed by level, built from the backs image and xml pair.
     */
    public static TextureManager backs;

    /**
     * Prop managers per level index. Slot 3 holds the same object as slot 2, so a change to one
     * shows in both.
     */
    public static TextureManager[] level;
    /**
     * Tileable textures per level index, each set to repeat in both directions.
     */
    public static Texture[] repeat;
    /**
     * Background managers per level index; unlike the level array, each of the five slots has its
     * own manager.
     */
    public static TextureManager[] back;
    public static Texture light, shadow;

    /**
     * Reads from internal, packaged files, which are read-only; each call creates a new Texture.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Vehicle managers. Their order here does not match their index in the vehicles array, so go
     * by the assignments at the end of load.
     */
    public static TextureManager mobilityScooter, sofa, fishTruck, buggy, sportsCar, tank, dodgem, sidecar, handCar, wool, banana, rocket, shuttle, catCar, lawnmower, dogcar, pirate;
    public static TextureManager newStuff;
    public static TextureManager bowling, disco, radioactive, meanmachine;
    public static TextureManager hud, shop, vehicleselect, particles, purchases, gdpr, monkey;
    /**
     * The same manager objects as the named vehicle fields, indexed 0 to 20 in the order set at
     * the end of load.
     */
    public static TextureManager[] vehicles;
    public static TextureManager levelSelect;

    public static AVFont font, fontNumbers;

    /**
     * Every TextureManager is built from a png and an xml file that share a base name under
     * data/graphics.
     */
    public static void load() {
        gdpr = new TextureManager("data/graphics/png/gdpr.png",
                "data/graphics/xml/gdpr.xml");
        shop = new TextureManager("data/graphics/png/shop.png",
                "data/graphics/xml/shop.xml");
        purchases = new TextureManager("data/graphics/png/purchases.png",
                "data/graphics/xml/purchases.xml");
        vehicleselect = new TextureManager("data/graphics/png/vehicleselect.png", "data/graphics/xml/vehicleselect.xml");
        levelSelect = new TextureManager("data/graphics/png/levelselect.png", "data/graphics/xml/levelselect.xml");

        backs = new TextureManager("data/graphics/png/backs.png", "data/graphics/xml/backs.xml");
        particles = new TextureManager("data/graphics/png/particles.png", "data/graphics/xml/particles.xml");

        newStuff = new TextureManager("data/graphics/png/newstuff.png", "data/graphics/xml/newstuff.xml");

        // Each array has five slots, one per level index, and all fifteen are filled below.
        repeat = new Texture[5];
        level = new TextureManager[5];
        back = new TextureManager[5];

        // Linear filtering smooths the image when scaled. Repeat wrap makes texture coordinates
        // beyond 0 to 1 tile the image, so one small texture can cover a wide strip.
        repeat[4] = loadTexture("data/graphics/png/repeatcity.png");
        repeat[4].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        repeat[4].setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        repeat[0] = loadTexture("data/graphics/png/repeatcountry.png");
        repeat[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        repeat[0].setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        repeat[2] = loadTexture("data/graphics/png/repeatmountain.png");
        repeat[2].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        repeat[2].setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        repeat[3] = loadTexture("data/graphics/png/repeatvolcano.png");
        repeat[3].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        repeat[3].setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        repeat[1] = loadTexture("data/graphics/png/repeatsnow.png");
        repeat[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        repeat[1].setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        level[4] = new TextureManager("data/graphics/png/propscity.png",
                "data/graphics/xml/propscity.xml");
        level[0] = new TextureManager("data/graphics/png/propscountry.png",
                "data/graphics/xml/propscountry.xml");
        level[2] = new TextureManager("data/graphics/png/propsmountain.png",
                "data/graphics/xml/propsmountain.xml");
        // The volcano level reuses the mountain props instead of loading a separate sheet.
        level[3] = level[2];
        // The arctic props fill slot 1, the same index the snow repeat texture and snow background
        // use.
        level[1] = new TextureManager("data/graphics/png/propsarctic.png",
                "data/graphics/xml/propsarctic.xml");

        back[4] = new TextureManager("data/graphics/png/backcity.png", "data/graphics/xml/backcity.xml");
        back[0] = new TextureManager("data/graphics/png/backcountry.png", "data/graphics/xml/backcountry.xml");
        back[2] = new TextureManager("data/graphics/png/backmountains.png", "data/graphics/xml/backmountains.xml");
        back[1] = new TextureManager("data/graphics/png/backsnow.png", "data/graphics/xml/backsnow.xml");
        back[3] = new TextureManager("data/graphics/png/backvolcano.png", "data/graphics/xml/backvolcano.xml");

        mobilityScooter = new TextureManager(
                "data/graphics/png/mobilityscooter.png",
                "data/graphics/xml/mobilityscooter.xml");
        fishTruck = new TextureManager("data/graphics/png/fishtruck.png",
                "data/graphics/xml/fishtruck.xml");
        sofa = new TextureManager("data/graphics/png/sofa.png",
                "data/graphics/xml/sofa.xml");
        buggy = new TextureManager("data/graphics/png/buggy.png",
                "data/graphics/xml/buggy.xml");
        sportsCar = new TextureManager("data/graphics/png/sportscar.png",
                "data/graphics/xml/sportscar.xml");
        tank = new TextureManager("data/graphics/png/tank.png",
                "data/graphics/xml/tank.xml");
        dodgem = new TextureManager("data/graphics/png/dodgem.png",
                "data/graphics/xml/dodgem.xml");
        sidecar = new TextureManager("data/graphics/png/sidecar.png",
                "data/graphics/xml/sidecar.xml");
        handCar = new TextureManager("data/graphics/png/handcar.png",
                "data/graphics/xml/handcar.xml");
        wool = new TextureManager("data/graphics/png/wool.png",
                "data/graphics/xml/wool.xml");
        banana = new TextureManager("data/graphics/png/banana.png", "data/graphics/xml/banana.xml");
        rocket = new TextureManager("data/graphics/png/rocket.png", "data/graphics/xml/rocket.xml");
        shuttle = new TextureManager("data/graphics/png/shuttle.png", "data/graphics/xml/shuttle.xml");
        catCar = new TextureManager("data/graphics/png/catcar.png", "data/graphics/xml/catcar.xml");
        lawnmower = new TextureManager("data/graphics/png/lawnmower.png", "data/graphics/xml/lawnmower.xml");
        dogcar = new TextureManager("data/graphics/png/dogcar.png", "data/graphics/xml/dogcar.xml");
        pirate = new TextureManager("data/graphics/png/pirate.png", "data/graphics/xml/pirate.xml");
        bowling = new TextureManager("data/graphics/png/bowling.png", "data/graphics/xml/bowling.xml");
        radioactive = new TextureManager("data/graphics/png/radioactive.png", "data/graphics/xml/radioactive.xml");
        disco = new TextureManager("data/graphics/png/disco.png", "data/graphics/xml/disco.xml");
        meanmachine = new TextureManager("data/graphics/png/meanmachine.png", "data/graphics/xml/meanmachine.xml");

        hud = new TextureManager("data/graphics/png/hud.png", "data/graphics/xml/hud.xml");
        monkey = new TextureManager("data/graphics/png/monkey.png", "data/graphics/xml/monkey.xml");
        // Each font pairs an image with an xml file; the third argument is passed through
        // unchanged to AVFont.
        font = new AVFont("data/fonts/font.png", "data/fonts/font.xml", 3);
        fontNumbers = new AVFont("data/fonts/fontnumbers.png", "data/fonts/fontnumbers.xml", 3);
        // Loaded as RGBA8888 without mipmaps, unlike loadTexture, which uses the file's own
        // format.
        light = new Texture(Gdx.files.internal("data/graphics/png/light.png"), Pixmap.Format.RGBA8888, false);
        shadow = new Texture(Gdx.files.internal("data/graphics/png/shadow.png"), Pixmap.Format.RGBA8888, false);
        // The array index picks the vehicle: for example, 7 is tank, 8 is sportsCar and 20 is
        // meanmachine. Reordering these lines changes which vehicle any index used elsewhere
        // refers to, and the array must hold all twenty-one entries.
        vehicles = new TextureManager[21];
        vehicles[0] = mobilityScooter;
        vehicles[1] = sofa;
        vehicles[2] = fishTruck;
        vehicles[3] = buggy;
        vehicles[4] = dodgem;
        vehicles[5] = sidecar;
        vehicles[6] = handCar;
        vehicles[7] = tank;
        vehicles[8] = sportsCar;
        vehicles[9] = wool;
        vehicles[10] = banana;
        vehicles[11] = shuttle;
        vehicles[12] = rocket;
        vehicles[13] = catCar;
        vehicles[14] = lawnmower;
        vehicles[15] = dogcar;
        vehicles[16] = pirate;
        vehicles[17] = bowling;
        vehicles[18] = radioactive;
        vehicles[19] = disco;
        vehicles[20] = meanmachine;
    }
}
