/*
 * Builds the sort key for plan names by turning Chinese characters into pinyin initials.
 */
package com.fenrorex.globalsurf.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

public class ContactsUtils {
    /**
     * The pinyin initial of each Chinese character, every other character as it is, all in upper case.
     * For example, "日本 5天" becomes "RB 5T".
     */
    public static String getAbbreviation(String name) {
        StringBuilder abbreviation = new StringBuilder();
        for (char c : name.toCharArray()) {
            // pinyin4j returns null for characters that are not Chinese, so "Thailand 7 days"
            // keeps every character and becomes "THAILAND 7 DAYS"; a character with several
            // readings uses only the first.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            abbreviation.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        return abbreviation.toString().toUpperCase(Locale.ROOT);
    }
}
