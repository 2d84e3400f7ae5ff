package vn.lanvetra.english.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.languages.LanguageVO;
import vn.lanvetra.english.mics.LoaderImage;

/**
 * Lists each language's title with its courses under it; a tap on a course row reports the row and
 * its course.
 */
public class CoursesListView extends LinearLayout {

    public CoursesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces what listView showed with arrLanguage; a language without courses is left out.
     */
    public void addListView(CoursesListView listView, ArrayList<LanguageVO> arrLanguage, final itemClick listener) {
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < arrLanguage.size(); i++) {
            LanguageVO language = arrLanguage.get(i);
            if (language.courses == null || language.courses.isEmpty()) {
                continue;
            }
            TextView tvLanguage = (TextView) inflater.inflate(R.layout.item_language, listView, false);
            tvLanguage.setText(language.title);
            listView.addView(tvLanguage);
            for (int j = 0; j < language.courses.size(); j++) {
                final CourseVO course = language.courses.get(j);
                View row = inflater.inflate(R.layout.item_courses_list, listView, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(course.title);
                ((TextView) row.findViewById(R.id.tv_author)).setText(course.author);
                ((TextView) row.findViewById(R.id.tv_number_session)).setText(String.valueOf(course.number_session));
                LoaderImage.ins(getContext()).show(course.image, (ImageView) row.findViewById(R.id.image));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClickItem(view, course);
                    }
                });
                listView.addView(row);
            }
        }
    }

    public interface itemClick {
        void onClickItem(View view, CourseVO item);
    }
}
