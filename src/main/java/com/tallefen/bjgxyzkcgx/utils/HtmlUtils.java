package com.tallefen.bjgxyzkcgx.utils;

import android.text.Html;

/**
 * Chat text travels and is stored as HTML text: encodeHtml escapes it, and the display methods
 * render it.
 */
public class HtmlUtils {

    /**
     * Escapes &, < and >. An '&' that already starts an entity is kept, so encoding twice (as
     * happens to received text) changes nothing more.
     */
    public static String encodeHtml(String text) {
        if (text == null) return "";
        return text.replaceAll("&(?!#?\\w+;)", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Renders stored chat text, keeping its line breaks.
     */
    public static CharSequence toDisplayText(String html) {
        return fromHtml(html == null ? null : html.replace("\n", "<br>"));
    }

    public static CharSequence fromHtml(String html) {
        return html == null ? "" : Html.fromHtml(html);
    }
}
