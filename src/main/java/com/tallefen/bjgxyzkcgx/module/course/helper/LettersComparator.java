/*
 * Orders PersonInfo.XxlistBean items by their letters string, placing "@" first, "#" last, and all
 * other values in String.compareTo order.
 */
package com.tallefen.bjgxyzkcgx.module.course.helper;

import com.tallefen.bjgxyzkcgx.module.course.bean.PersonInfo;

import java.util.Comparator;

public class LettersComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        // The raw Comparator takes Object, so passing anything other than an XxlistBean throws
        // ClassCastException here.
        return compareLetters((PersonInfo.XxlistBean) o, (PersonInfo.XxlistBean)t1);

    }

    public int compareLetters(PersonInfo.XxlistBean stu1, PersonInfo.XxlistBean stu2) {
        // Both getLetters values must be non-null. For example, "@" against "B" gives -1, "#"
        // against "B" gives 1, and "A" against "B" gives a negative number.
        if (stu1.getLetters().equals(stu2.getLetters())) {
            return 0;
        } else if (stu1.getLetters().equals("@")
                || stu2.getLetters().equals("#")) {
            return -1;
        } else if (stu1.getLetters().equals("#")
                || stu2.getLetters().equals("@")) {
            return 1;
        } else {
            return stu1.getLetters().compareTo(stu2.getLetters());
        }
    }
}
