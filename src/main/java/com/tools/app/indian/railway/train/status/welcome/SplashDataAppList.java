/*
 * Plain data holder for one app entry with five strings: name, package, link, image link and
 * account link. Every field starts null; getters return the stored reference unchanged.
 */
package com.tools.app.indian.railway.train.status.welcome;

public class SplashDataAppList {
    /**
     * Package-private, so classes in the same package can also set the fields directly.
     */
    String App_Name;
    String App_Package;
    String App_Link;
    String App_ImageLink;
    String App_AccountLink;

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getApp_Package() {
        return App_Package;
    }

    public void setApp_Package(String app_Package) {
        App_Package = app_Package;
    }

    public String getApp_Link() {
        return App_Link;
    }

    public void setApp_Link(String app_Link) {
        App_Link = app_Link;
    }

    public String getApp_ImageLink() {
        return App_ImageLink;
    }

    public void setApp_ImageLink(String app_ImageLink) {
        App_ImageLink = app_ImageLink;
    }

    public String getApp_AccountLink() {
        return App_AccountLink;
    }

    public void setApp_AccountLink(String app_AccountLink) {
        App_AccountLink = app_AccountLink;
    }
}
