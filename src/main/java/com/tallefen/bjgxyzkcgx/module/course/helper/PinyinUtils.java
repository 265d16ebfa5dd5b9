/*
 * Converts Chinese text to lowercase, toneless pinyin through pinyin4j, either as full spellings
 * or as initials only. For a character with several readings, both methods take the first reading
 * pinyin4j returns. In the full form, characters outside the handled range pass through unchanged.
 * The initials form also strips every non-word character from its result.
 */
package com.tallefen.bjgxyzkcgx.module.course.helper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Description：转译拼音工具类,支持获取首字母
 */

public class PinyinUtils {
    /**
     * 获取汉字的全拼小写
     * @param src  汉字
     * @return   硬是  yingshi
     */
    public static String toFullPinyin(String src) {

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        // 小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 不加声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 带v的类型
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // src is trimmed before conversion. A null src throws NullPointerException.
        char[] charArray = src.trim().toCharArray();

        // The result is built by repeated String concatenation, which creates a new string for
        // each character processed.
        String result = "";
        try {
            for (char c : charArray) {
                String str = Character.toString(c);
                // Only the CJK Unified Ideographs range U+4E00–U+9FA5 is converted. Letters,
                // digits and spaces, such as "a1 ", are appended unchanged.
                if (str.matches("[\\u4E00-\\u9FA5]+")) { // 是汉字，才进行处理

                    String[] allPinyin = PinyinHelper.toHanyuPinyinStringArray(
                            c, format);
                    // When pinyin4j has no reading for the character, the character itself is
                    // kept.
                    result += allPinyin != null ? allPinyin[0] : str;
                } else {
                    result += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return result;
    }


    // 汉字返回拼音首字母
    public static String toPinyinInitials(String str) {

        StringBuffer pybf = new StringBuffer();
        char[] arr = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // Every char above 128 is sent to pinyin4j, not only ideographs. A null result drops
            // that char entirely, while chars up to 128 are kept as they are.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            curchar, defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {

                    e.printStackTrace();
                }
            } else {

                pybf.append(curchar);
            }
        }
        // \W removes everything except letters, digits and underscore, so spaces and punctuation
        // disappear. That leaves nothing for trim to remove.
        return pybf.toString().replaceAll("\\W", "").trim();
    }
}
