// Stand-in for the maker's remote config model: read once with Gson from the asset base_config.json.
package com.huyanh.base.dao;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public class BaseConfig {
    public static final String ASSET = "base_config.json";
    private static BaseConfig current = null;

    private config_ads config_ads = new config_ads();
    private config_apps config_apps = new config_apps();
    private ArrayList<more_apps> more_apps = new ArrayList<>();
    private ArrayList<more_apps> more_tool = new ArrayList<>();
    private ArrayList<ig_games> list_ig_games = new ArrayList<>();
    private referer_link referer_link = new referer_link();

    /** Reads the asset on the first call and keeps it as the current config; a missing or bad file gives the defaults. */
    public static synchronized BaseConfig load(Context context) {
        if (current == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                current = new Gson().fromJson(reader, BaseConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (current == null)
                current = new BaseConfig();
        }
        return current;
    }

    /** The ads part of the current config (the defaults before load). */
    public static config_ads GetConfigAds() {
        return current != null ? current.config_ads : new config_ads();
    }

    /** Drops the entries that point at this app itself from more_apps and more_tool. */
    public void initMoreApps(Context context) {
        removePackage(more_apps, context.getPackageName());
        removePackage(more_tool, context.getPackageName());
    }

    private static void removePackage(ArrayList<more_apps> list, String packageName) {
        for (Iterator<more_apps> it = list.iterator(); it.hasNext(); ) {
            if (packageName.equals(it.next().getPackagename()))
                it.remove();
        }
    }

    public config_apps getConfig_apps() {
        return config_apps;
    }

    public ArrayList<more_apps> getMore_apps() {
        return more_apps;
    }

    public ArrayList<more_apps> getMore_tool() {
        return more_tool;
    }

    public ArrayList<ig_games> getList_ig_games() {
        return list_ig_games;
    }

    public referer_link getReferer_link() {
        return referer_link;
    }

    public static class config_ads {
        private String ads_network = "admob";
        private int ads_admob_enable = 1;
        private int ads_new_enable = 1;

        public String getAds_network() {
            return ads_network;
        }

        public int getAds_admob_enable() {
            return ads_admob_enable;
        }

        public int getAds_new_enable() {
            return ads_new_enable;
        }
    }

    public static class config_apps {
        private String fanpage = "";

        public String getFanpage() {
            return fanpage;
        }
    }

    /** An app entry (more apps, more tools, the wallpaper referer); passed as the "more_app" extra. */
    public static class more_apps implements Serializable {
        private String title = "";
        private String description = "";
        private String icon = "";
        private String thumb = "";
        private String packagename = "";
        private String button_name = "";

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getButton_name() {
            return button_name;
        }
    }

    /** A game entry; passed as the "ig_game" extra. */
    public static class ig_games implements Serializable {
        private String title = "";
        private String description = "";
        private String icon = "";
        private String thumb = "";
        private String url = "";

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class referer_link {
        private more_apps wallpaper = null;
        private ArrayList<String> banner = new ArrayList<>();
        private social_page tiktok_page = new social_page();
        private social_page youtube_page = new social_page();

        public more_apps getWallpaper() {
            return wallpaper;
        }

        public ArrayList<String> getBanner() {
            return banner;
        }

        public social_page getTiktok_page() {
            return tiktok_page;
        }

        public social_page getYoutube_page() {
            return youtube_page;
        }
    }

    public static class social_page {
        private boolean active = false;
        private String url_follow = "";

        public boolean isActive() {
            return active;
        }

        public String getUrl_follow() {
            return url_follow;
        }
    }
}
