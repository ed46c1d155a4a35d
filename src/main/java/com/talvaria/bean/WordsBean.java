/*
 * Recognition result bean holding the recognised words as a single string, null until set.
 */
package com.talvaria.bean;

/**
 * 图片识别结果
 */
public class WordsBean extends BeanBean {

    /**
     * 识别出的文字
     */
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
