/*
 * Removes simple markup tags from text: each <tag> or </tag> made only of letters is deleted, so
 * "<b>Hi</b>" becomes "Hi", while tags with attributes stay.
 */
package com.tech.geethegalu.helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {
    private static final String TAG_REGEX="</?([a-zA-Z]+)>";
    private final static Pattern TAG_PATTERN=Pattern.compile(TAG_REGEX);

    public static String replaceTags(String text)
    {
        Matcher matcher=TAG_PATTERN.matcher(text);
        return matcher.replaceAll("");
    }


}
