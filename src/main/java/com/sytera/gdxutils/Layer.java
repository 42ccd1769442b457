package com.sytera.gdxutils;

/**
 * A plain container entity, drawn as one group.
 */
public class Layer extends Entity {
}
