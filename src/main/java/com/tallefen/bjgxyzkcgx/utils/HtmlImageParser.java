package com.tallefen.bjgxyzkcgx.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds <img> tags and their src in HTML answers and notes.
 */
public class HtmlImageParser {

    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Entry 0 is the text without the image tags, then each tag in order; e.g. "hi<img src=a>"
     * gives ["hi", "<img src=a>"].
     */
    public static List<String> extractImageTags(String html) {
        List<String> list = new ArrayList<>();
        list.add(IMG.matcher(html).replaceAll(""));
        Matcher m = IMG.matcher(html);
        while (m.find()) list.add(m.group());
        return list;
    }

    /**
     * The src of an image tag, or "" without one.
     */
    public static String extractImageSrc(String tag) {
        Matcher m = SRC.matcher(tag);
        return m.find() ? m.group(1) : "";
    }

    public static String parseImages(String part) {
        return extractImageSrc(part);
    }

    /**
     * The srcs of all image tags in order; distinct drops repeats.
     */
    public static List<String> parseImageUrls(String html, boolean distinct) {
        List<String> urls = new ArrayList<>();
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            String src = extractImageSrc(m.group());
            if (!distinct || !urls.contains(src)) urls.add(src);
        }
        return urls;
    }

    /**
     * Splits HTML into text parts and image tags, in order; blank text between tags is dropped.
     */
    public static List<String> splitParts(String html) {
        List<String> parts = new ArrayList<>();
        Matcher m = IMG.matcher(html);
        int start = 0;
        while (m.find()) {
            addText(parts, html.substring(start, m.start()));
            parts.add(m.group());
            start = m.end();
        }
        addText(parts, html.substring(start));
        return parts;
    }

    private static void addText(List<String> parts, String text) {
        if (!text.trim().isEmpty()) parts.add(text);
    }
}
