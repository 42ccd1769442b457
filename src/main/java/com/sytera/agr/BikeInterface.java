/*
 * Declares the controller, notification setup and notification cancellation hooks a bike-game host
 * provides.
 */
package com.sytera.agr;

public interface BikeInterface {


    public Controller getMogaController();

    public void setUpNotification();
    public void cancelNotifications();
}
