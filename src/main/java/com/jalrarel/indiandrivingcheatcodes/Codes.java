/*
 * A plain bean that Gson fills from the list JSON by matching the field names name, code, image,
 * plugins and youtube. plugins and youtube have no setters because Gson writes fields directly.
 */
package com.jalrarel.indiandrivingcheatcodes;

/**
 * One cheat-code card, as the bundled lists and the fetched JSON give it.
 */
public class Codes {
    private String name;
    private String code;
    private String image;
    private String plugins;
    private String youtube;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlugins() {
        return plugins;
    }

    public String getYoutube() {
        return youtube;
    }
}
