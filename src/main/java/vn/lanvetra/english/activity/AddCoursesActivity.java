/*
 * Shows the courses a user can still add, grouped by language, in a CoursesListView. Course data
 * comes from the list cached in the ArrayKnowledge singleton or, when none is cached, from
 * CoursesRequest, whose success handler fills that cache. Either way the list is copied, then
 * courses whose required course is not among the completed ids from the intent are dropped, then
 * courses the user already has are dropped before display. Tapping a course opens SessionsActivity
 * from the tapped point.
 */
package vn.lanvetra.english.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Locale;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.languages.LanguageVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.myview.CoursesListView;
import vn.lanvetra.english.requests.CoursesRequest;
import vn.lanvetra.english.singleton.ArrayKnowledge;

public class AddCoursesActivity extends MyAppCompatActivity implements CoursesListView.itemClick {
    /**
     * Intent extra key for the user id; getData also reads the "count_completed" and "CoursesUser"
     * extras.
     */
    static final String USER_ID = "user_id";
    @BindView(R.id.activity_add_courses)
    LinearLayout activity;
    @BindView(R.id.view_request)
    LinearLayout viewRequest;
    @BindView(R.id.lv_courses)
    CoursesListView lvCourses;
    private ArrayList<CoursesUser> arrayCoursesUser;
    private ArrayList<LanguageVO> arrayList;
    /**
     * Ids of completed courses; removeCoursesMissRequired checks each course's require_course
     * against it.
     */
    private ArrayList<Integer> countCompleted;

    private String language;
    private String country;

    private int userId;
    /**
     * Created only on the network path, so only the request callbacks dismiss it.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_courses);
        setupToolbar();
        getData();
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void getData() {
        // Falls back to 0 when the extra is absent.
        userId = getIntent().getIntExtra(USER_ID, 0);
        countCompleted = getIntent().getIntegerArrayListExtra("count_completed");
        arrayCoursesUser = getIntent().getParcelableArrayListExtra("CoursesUser");
        arrayList = ArrayKnowledge.instance(this).getLanguageVO();
        if (arrayList == null) {
            // Nothing is cached yet, so the list is fetched and shown asynchronously.
            getCoursesLanguage();
        } else {
            // The prerequisite filter runs before the enrolled filter, and both remove entries
            // from the copy in place.
            arrayList = removeCoursesMissRequired(copyOf(arrayList));
            if (arrayCoursesUser != null) {
                removeCourseEnrolled(arrayCoursesUser);
            }
            lvCourses.addListView(lvCourses, arrayList, this);
        }

    }

    private void getCoursesLanguage() {
        // Indeterminate dialog that stays up until the request is answered or fails.
        progress = ProgressDialog.show(this, null,
                "Loading...", true);
        // Language comes from the default Locale while country comes from the resource
        // configuration; both go to the server with the fixed "english" argument.
        language = Locale.getDefault().getLanguage();
        country = getResources().getConfiguration().locale.getCountry();

        CoursesRequest.gets("english", country, language, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object object) {
                super.onSuccess(code, message, object);
                // Unchecked cast; a null result skips filtering and display but still dismisses
                // the dialog.
                arrayList = (ArrayList<LanguageVO>) object;
                if (null != arrayList) {
                    arrayList = removeCoursesMissRequired(copyOf(arrayList));
                    // With an empty enrolled list nothing could match, so removal is skipped; both
                    // branches then display the same filtered list.
                    if (arrayCoursesUser != null && arrayCoursesUser.size() > 0) {
                        removeCourseEnrolled(arrayCoursesUser);
                        lvCourses.addListView(lvCourses, arrayList, AddCoursesActivity.this);
                    } else {
                        lvCourses.addListView(lvCourses, arrayList, AddCoursesActivity.this);
                    }
                }
                progress.dismiss();
                // Caches the list as the server sent it, or null when the response carried none.
                ArrayKnowledge.instance(getBaseContext()).setLanguageVO((ArrayList<LanguageVO>) object);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // On failure nothing is shown or cached, so the next visit fetches again.
                progress.dismiss();
            }
        });
    }

    /**
     * Each language with a course list of its own, so the filters below leave the cached list whole.
     */
    private static ArrayList<LanguageVO> copyOf(ArrayList<LanguageVO> languages) {
        ArrayList<LanguageVO> copy = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            LanguageVO language = new LanguageVO();
            language.id = languages.get(i).id;
            language.title = languages.get(i).title;
            language.language = languages.get(i).language;
            // Only the list is new; the CourseVO objects stay shared with the cache, so changing a
            // course object would still reach it.
            language.courses = new ArrayList<>(languages.get(i).courses);
            copy.add(language);
        }
        return copy;
    }

    /**
     * Filters the arrayList field in place, not a passed list; language entries stay even when all
     * their courses are removed.
     */
    private void removeCourseEnrolled(ArrayList<CoursesUser> arrayCoursesUser) {
        int size = arrayList.size();
        // Walks indexes backwards so removing index j does not shift any course not yet visited.
        for (int i = size - 1; i >= 0; i--) {
            ArrayList<CourseVO> arrayCourse = arrayList.get(i).courses;
            if ((arrayCourse.size() != 0)) {
                int size1 = arrayCourse.size();
                for (int j = size1 - 1; j >= 0; j--) {
                    // remove courses the user has already enrolled in
                    boolean isEqualCourses = false;
                    for (int k = 0; k < arrayCoursesUser.size(); k++) {
                        // Linear scan of the enrolled courses for each course, so cost grows as
                        // courses times enrolled entries.
                        if (arrayCoursesUser.get(k).course_id == arrayCourse.get(j).id) {
                            isEqualCourses = true;
                            break;
                        }
                    }
                    if (isEqualCourses) arrayList.get(i).courses.remove(j);
                }
            }

        }
    }

    /**
     * Mutates the given list and returns it. Example: with countCompleted [3], a course requiring
     * 3 stays, one requiring 5 goes, and one with require_course 0 stays.
     */
    private ArrayList<LanguageVO> removeCoursesMissRequired(ArrayList<LanguageVO> arrayList) {
        int size = arrayList.size();
        for (int i = size - 1; i >= 0; i--) {
            ArrayList<CourseVO> arrayCourse = arrayList.get(i).courses;
            if ((arrayCourse.size() != 0)) {
                int size1 = arrayCourse.size();
                for (int j = size1 - 1; j >= 0; j--) {
                    // keep a course only if it has no required course or the required one is completed
                    boolean isEqualCourses = false;
                    CourseVO courseVO = arrayList.get(i).courses.get(j);

                    if (courseVO.require_course == 0 || (courseVO.require_course != 0
                            && countCompleted.contains(courseVO.require_course))) {
                        isEqualCourses = true;
                    }
                    if (!isEqualCourses) arrayList.get(i).courses.remove(j);
                }
            }

        }
        return arrayList;
    }

    @Override
    public void onClickItem(View view, CourseVO item) {
        int[] startingLocation = new int[2];
        view.getLocationOnScreen(startingLocation);
        // Moves x to the horizontal centre while y stays at the top edge; a view at x 100 with
        // width 200 gives x 200.
        startingLocation[0] += view.getWidth() / 2;
        SessionsActivity.startUserProfileFromLocation(startingLocation, this, item);
        // Zero animation ids turn off the default window transition for the launch just made.
        overridePendingTransition(0, 0);
    }
}
