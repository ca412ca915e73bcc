package com.jalrarel.indiandrivingcheatcodes;

/**
 * One plugin card, as the bundled plugins list and the fetched JSON give it: name, code, image and
 * plugins, the fields a cheat-code card has.
 */
public class PluginsPojo extends Codes {
}
