/*
 * Shows one of five onboarding pages, chosen by a page name stored in the fragment arguments.
 * onCreateView turns that name into an index from 0 to 4. setUpFragment then inflates the matching
 * layout and wires that page's buttons and the shared skip view to one click listener. That
 * listener forwards either a skip or the page index to the listener given at construction.
 */
package vn.lanvetra.english.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vn.lanvetra.english.R;
import vn.lanvetra.english.activity.SplashScreenActivity;

public class SplashFragment extends Fragment {
    public static final String FRAGMENT_ONE = "FRAGMENT_ONE";
    public static final String FRAGMENT_TWO = "FRAGMENT_TWO";
    public static final String FRAGMENT_THREE = "FRAGMENT_THREE";
    public static final String FRAGMENT_FOUR = "FRAGMENT_FOUR";
    public static final String FRAGMENT_FIVE = "FRAGMENT_FIVE";
    private static final String ARG_PAGE = "page";

    /**
     * Every wired view shares this listener. The skip view calls onClickSkip and any other button
     * reports the page index, so a tap on btn_how on the FRAGMENT_THREE page calls onClick(2), and
     * yes and no on the first page both report 0.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_skip:
                    if (listener != null) {
                        listener.onClickSkip();
                    }
                    break;

                default:
                    if (listener != null) {
                        listener.onClick(iPosition);
                    }
                    break;
            }
        }
    };

    private LinearLayout btnStart; //FRAGMENT_FIVE
    private LinearLayout btnNext; //FRAGMENT_FOUR
    private LinearLayout btnHow; //FRAGMENT_THREE
    private LinearLayout btnSoWhat; //FRAGMENT_TWO
    private TextView btnSkip;
    private TextView btnNo; //FRAGMENT_ONE
    private TextView btnYes; //FRAGMENT_ONE

    private SplashScreenActivity.onFragmentListener listener;
    private String mPage;
    private int iPosition = 0;

    /**
     * Used when the system recreates the fragment. The page name comes back from the arguments but
     * listener stays null, so the null checks then ignore every tap.
     */
    public SplashFragment() {
    }

    /**
     * The page name is kept in the arguments, which a fragment recreated by the system gets back.
     */
    public SplashFragment(SplashScreenActivity.onFragmentListener listener, String page) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        setArguments(args);
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPage = getArguments().getString(ARG_PAGE);
        // Maps the name to an index, for example FRAGMENT_FOUR gives 3. A name matching none of
        // the constants leaves the field's initial 0 and so shows the first layout.
        if (mPage.equals(FRAGMENT_ONE)) {
            iPosition = 0;
        } else if (mPage.equals(FRAGMENT_TWO)) {
            iPosition = 1;
        } else if (mPage.equals(FRAGMENT_THREE)) {
            iPosition = 2;
        } else if (mPage.equals(FRAGMENT_FOUR)) {
            iPosition = 3;
        } else if (mPage.equals(FRAGMENT_FIVE)) {
            iPosition = 4;
        }
        return setUpFragment(inflater, container);
    }

    private View setUpFragment(LayoutInflater inflater, ViewGroup container) {
        // Each index inflates its own layout without attaching it to container, since the fragment
        // framework attaches the returned view itself.
        View view = null;
        if (iPosition == 0) {
            view = inflater.inflate(R.layout.fragment_splash_one, container, false);
            btnYes = view.findViewById(R.id.btn_yes);
            btnNo = view.findViewById(R.id.btn_no);
            btnYes.setOnClickListener(onclick);
            btnNo.setOnClickListener(onclick);
        } else if (iPosition == 1) {
            view = inflater.inflate(R.layout.fragment_splash_two, container, false);
            btnSoWhat = view.findViewById(R.id.btn_so_what);
            btnSoWhat.setOnClickListener(onclick);
        } else if (iPosition == 2) {
            view = inflater.inflate(R.layout.fragment_splash_three, container, false);
            btnHow = view.findViewById(R.id.btn_how);
            btnHow.setOnClickListener(onclick);
        } else if (iPosition == 3) {
            view = inflater.inflate(R.layout.fragment_splash_four, container, false);
            btnNext = view.findViewById(R.id.btn_next);
            btnNext.setOnClickListener(onclick);
        } else if (iPosition == 4) {
            view = inflater.inflate(R.layout.fragment_splash_five, container, false);
            btnStart = view.findViewById(R.id.btn_let_start);
            btnStart.setOnClickListener(onclick);
        }
        // Runs for every page, so each of the five layouts must contain a tv_skip view, because
        // the lookup result is used without a null check.
        btnSkip = view.findViewById(R.id.tv_skip);
        btnSkip.setOnClickListener(onclick);
        return view;
    }

}
