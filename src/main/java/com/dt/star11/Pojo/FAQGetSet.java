/*
 * Gson maps a FAQ entry, or the reply wrapping them in data. expanded is a screen-only flag.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class FAQGetSet {

    private ArrayList<FAQGetSet> data;
    private String question;
    private String answer;
    /**
     * Gson skips transient fields, so this flag is never read from JSON and starts false on every
     * parse.
     */
    private transient boolean expanded;

    public ArrayList<FAQGetSet> getData() {
        return data;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
