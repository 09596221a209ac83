/*
 * Stand-in for Toasty (es.dmoral.toasty, not served by any registry here): only the configuration
 * the app sets at start.
 */
package es.dmoral.toasty;

public class Toasty {
    static int infoColor;

    public static class Config {
        private static final Config INSTANCE = new Config();

        private int infoColor;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public void apply() {
            Toasty.infoColor = infoColor;
        }
    }
}
