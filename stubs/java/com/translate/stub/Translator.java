// Plain stand-in for the text translation service behind the translator screen (no served package
// translates Chinese and English): it translates nothing and hands the text back marked as untranslated.
package com.translate.stub;

public class Translator {

    public static final String UNTRANSLATED = "[未翻译] ";

    /** Chinese to English; here the text itself, marked as untranslated. */
    public static String toEnglish(String chinese) {
        return UNTRANSLATED + chinese;
    }
}
