/*
 * Pairs a row type code with one of two payloads: a note record or a course list entry. The
 * constructor takes only the type, and the matching payload is attached afterwards through its
 * setter.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean.note;

import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;

public class NoteBean {
    /**
     * Codes 0 and 1 for itemType. The constructor stores any int it gets without comparing it to
     * these.
     */
    public static final int file_dir_type =0;
    public static final int file_type =1;
    private  int itemType;

    private NoteInfo  noteInfo;

    private CourseListInfo  listInfo;

    /**
     * Both payload fields stay null until setNoteInfo or setListInfo is called. Readers must
     * null-check the payload they fetch for a given itemType.
     */
    public NoteBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NoteInfo getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(NoteInfo noteInfo) {
        this.noteInfo = noteInfo;
    }

    public CourseListInfo getListInfo() {
        return listInfo;
    }

    public void setListInfo(CourseListInfo listInfo) {
        this.listInfo = listInfo;
    }
}
