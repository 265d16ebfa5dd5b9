/*
 * Holds one option's text, a selected flag and a hint, stripping some HTML tags from the text each
 * time it is set.
 */
package com.tallefen.bjgxyzkcgx.module.course.bean;

public class SingleQuestion {
    private String text;
    private boolean isSelected=false;
    private String tex="<br>";
    private String hint;
    public SingleQuestion(String text,boolean isSelected,String hint){
        // Removes every literal "<br>" and any "<p>", "<p/>" or "<p />" tag, but not "</p>". For
        // example, "<p>A<br>B</p>" becomes "AB</p>". A null text throws NullPointerException.
        this.text = text.replace(tex,"").replaceAll("<p\\s*/?>","");
        this.hint = hint;
        this.isSelected = isSelected;
    }

    public String getText() {
        return text;
    }

    public void setText(String content) {
        this.text = content.replace(tex,"").replaceAll("<p\\s*/?>","");
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setHint(String hint){
        this.hint = hint;
    }

    public String getHint() {
        return hint ==null ?"":hint;
    }



}
