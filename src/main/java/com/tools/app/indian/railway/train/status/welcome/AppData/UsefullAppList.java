/*
 * Holds one app entry as five strings with getters and setters that only store and return
 * references. DataAppList keeps one instance in its usefullAppList field.
 */
package com.tools.app.indian.railway.train.status.welcome.AppData;

public class UsefullAppList {
    /**
     * Each field defaults to null. The fields are package-private, so classes in this package can
     * change them without the setters.
     */
    String App_Name, App_Package, App_Link, App_ImageLink, App_AccountLink;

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
