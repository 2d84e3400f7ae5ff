package vn.lanvetra.english.singleton;

import android.content.Context;

import java.util.ArrayList;

import vn.lanvetra.english.dao.languages.LanguageVO;

/**
 * The language list with its courses, kept in memory for the life of the process.
 */
public class ArrayKnowledge {
    private static ArrayKnowledge ins;
    private ArrayList<LanguageVO> languageVO;

    public static ArrayKnowledge instance(Context context) {
        if (ins == null) {
            ins = new ArrayKnowledge();
        }
        return ins;
    }

    public ArrayList<LanguageVO> getLanguageVO() {
        return languageVO;
    }

    public void setLanguageVO(ArrayList<LanguageVO> languageVO) {
        this.languageVO = languageVO;
    }
}
