/*
 * Groups one entry object per app category, plus a list of top entries, into a single container
 * with plain getters and setters. Each setter stores the reference it is given as is, so later
 * changes to a passed object or list show through the getters. Every field starts null, and
 * nothing here creates the objects.
 */
package com.tools.app.indian.railway.train.status.welcome.AppData;

import java.util.ArrayList;

public class DataAppList {
    /**
     * This single TopAppList entry is separate from the topAppLists list below. getTopAppList and
     * getTopAppLists read different fields.
     */
    TopAppList topAppList;
    BannerAppList bannerAppList;
    NewAppList newAppList;
    UsefullAppList usefullAppList;
    FunAppList funAppList;
    YesterdayAppList yesterdayAppList;
    VideoAppList videoAppList;
    PhotographyAppList photographyAppList;
    Daily3AppList daily3AppList;
    ToolsAppList toolsAppList;

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * therefore changes this container's contents.
     */
    public ArrayList<TopAppList> getTopAppLists() {
        return topAppLists;
    }

    public void setTopAppLists(ArrayList<TopAppList> topAppLists) {
        this.topAppLists = topAppLists;
    }

    /**
     * This field is declared after its accessors, which makes no difference in Java. It stays null
     * until setTopAppLists is called.
     */
    ArrayList<TopAppList> topAppLists;

    public ToolsAppList getToolsAppList() {
        return toolsAppList;
    }

    public void setToolsAppList(ToolsAppList toolsAppList) {
        this.toolsAppList = toolsAppList;
    }

    public Daily3AppList getDaily3AppList() {
        return daily3AppList;
    }

    public void setDaily3AppList(Daily3AppList daily3AppList) {
        this.daily3AppList = daily3AppList;
    }

    public BannerAppList getBannerAppList() {
        return bannerAppList;
    }

    public NewAppList getNewAppList() {
        return newAppList;
    }

    public void setNewAppList(NewAppList newAppList) {
        this.newAppList = newAppList;
    }

    public UsefullAppList getUsefullAppList() {
        return usefullAppList;
    }

    public void setUsefullAppList(UsefullAppList usefullAppList) {
        this.usefullAppList = usefullAppList;
    }

    public FunAppList getFunAppList() {
        return funAppList;
    }

    public void setFunAppList(FunAppList funAppList) {
        this.funAppList = funAppList;
    }

    public YesterdayAppList getYesterdayAppList() {
        return yesterdayAppList;
    }

    public void setYesterdayAppList(YesterdayAppList yesterdayAppList) {
        this.yesterdayAppList = yesterdayAppList;
    }

    public VideoAppList getVideoAppList() {
        return videoAppList;
    }

    public void setVideoAppList(VideoAppList videoAppList) {
        this.videoAppList = videoAppList;
    }

    public PhotographyAppList getPhotographyAppList() {
        return photographyAppList;
    }

    public void setPhotographyAppList(PhotographyAppList photographyAppList) {
        this.photographyAppList = photographyAppList;
    }

    public void setBannerAppList(BannerAppList bannerAppList) {
        this.bannerAppList = bannerAppList;
    }

    public TopAppList getTopAppList() {
        return topAppList;
    }

    public void setTopAppList(TopAppList topAppList) {
        this.topAppList = topAppList;
    }

}
