/*
 * Fixed table of language choices: each Option pairs a label, written in its own language, with
 * the locale code that AppSettings.applyLanguage receives.
 */
package settings;

/**
 * The language options the language page lists. AppSettings stores the chosen option's index, so
 * the order must not change.
 */
public class AppState {

    /**
     * Index 0 (English) is what an absent or out-of-range stored index falls back to.
     */
    public static final Option[] OPTIONS = {
            new Option("English", "en"),
            new Option("Español", "es"),
            new Option("Português", "pt"),
            new Option("Français", "fr"),
            new Option("Deutsch", "de"),
            new Option("Русский", "ru"),
            new Option("Tiếng Việt", "vi"),
            new Option("日本語", "ja")
    };

    /**
     * One option: the label shown and its value (a locale code).
     */
    public static class Option {
        private final String label;
        private final String value;

        public Option(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
