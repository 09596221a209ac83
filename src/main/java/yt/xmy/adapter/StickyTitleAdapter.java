/*
 * Nested Serializable data for a video's play sources. Each VodPlayList holds its player
 * information, whose show text can be read, and a list of episodes with their names. The private
 * fields have getters only, while currentPosition is public and can be written directly.
 */
package yt.xmy.adapter;

import java.io.Serializable;
import java.util.List;

public class StickyTitleAdapter {

    public static class CmsDetailInfo {

        /**
         * One play source of a video: its player and its episodes, with the one being played.
         */
        public static class VodPlayList implements Serializable {
            /**
             * The only field that is public and writable; the others can only be read through
             * their getters.
             */
            public int currentPosition;
            private PlayerInfo player_info;
            private List<Url> urls;

            public PlayerInfo getPlayer_info() {
                return player_info;
            }

            public List<Url> getUrls() {
                return urls;
            }

            /**
             * PlayerInfo and Url are Serializable too, because serializing a VodPlayList requires
             * every object it holds to be Serializable.
             */
            public static class PlayerInfo implements Serializable {
                private String show;

                public String getShow() {
                    return show;
                }
            }

            public static class Url implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
