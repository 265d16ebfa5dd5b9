package com.tallefen.bjgxyzkcgx.module.course.model;

import com.tallefen.bjgxyzkcgx.common.model.Chapter;

/**
 * Holds a course title, a count and a Chapter; the shown class offers only getters.
 */
public class CourseItem {

    private String       title;
    private int          count;
    private Chapter chapter;

    public String getTitle() {
        return title;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public int getCount() {
        return count;
    }
}
