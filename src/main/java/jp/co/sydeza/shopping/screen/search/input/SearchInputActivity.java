/*
 * Runs the search keyword screen. It shows a toolbar, a keyword box and a list whose first row
 * opens a media format picker and whose later rows are past searches. User actions go to the
 * injected SearchInputController. The controller keeps the chosen format and calls back through
 * the SearchInputScreen methods to fill the list, open dialogs or start the results screen. The
 * lifecycle drives loading: onResume asks the controller to show the format and load histories,
 * and onPause has it call unSubscribe.
 */
package jp.co.sydeza.shopping.screen.search.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import java.util.List;

import javax.inject.Inject;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.di.component.DaggerActivityInjectorComponent;
import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.screen.search.result.SearchResultActivityAutoBundle;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.util.tools.FragmentUtils;
import jp.co.sydeza.shopping.util.tools.ViewUtils;
import jp.co.sydeza.shopping.view.adapter.SearchInputAdapter;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragment;
import jp.co.sydeza.shopping.view.dialog.SearchMediaFormatDialogFragmentAutoBundle;
import jp.co.sydeza.shopping.view.dialog.SimpleDialogFragment;

import timber.log.Timber;

public class SearchInputActivity extends AppCompatActivity implements SearchInputScreen, SearchMediaFormatDialogFragment.OnSelectSearchMediaFormatListener {

    /**
     * Filled by the Dagger inject call in onCreate and null before it, so nothing may use it
     * earlier.
     */
    @Inject
    public SearchInputController controller;

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.toolbar_logo) public ImageView toolbarLogo;
    @BindView(R.id.search_input_keyword) public EditText searchInput;
    @BindView(R.id.search_histories_view) public ListView searchHistoriesView;

    /**
     * Backs the history list: row 0 is the media format row, and later rows hold the entries
     * passed to showSearchHistory.
     */
    public SearchInputAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_input);
        // Injection has to run before registerScreen below, because controller stays unset until
        // inject returns.
        DaggerActivityInjectorComponent.builder()
                .baseComponent(SydezaApplication.getBaseComponent())
                .build()
                .inject(this);
        controller.registerScreen(this);
        // Binding fills toolbar, toolbarLogo, searchInput and searchHistoriesView, so every use of
        // those fields, starting with setSupportActionBar, must come after it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The logo is made visible only when an action bar exists; the up arrow is shown and the
        // title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarLogo.setVisibility(View.VISIBLE);
        }

        adapter = new SearchInputAdapter(this);
        searchHistoriesView.setAdapter(adapter);

        // 検索ボックスはタップなどで、フォーカスを外したら自動でキーボードが閉じるようにする
        ViewUtils.hideKeyboardWhenLoseFocus(this, searchInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the current format again and reloads the histories, so coming back
        // from the results screen lists the search that was just saved.
        controller.onResumeScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPauseScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, so this screen simply closes.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnEditorAction(R.id.search_input_keyword)
    public boolean onSearchInputEditorAction(TextView v, int id, KeyEvent event) {
        // Only the keyboard's search action starts a search; returning false for other actions
        // leaves them to the system.
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            controller.onActionSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    // search list から要素を clickしたとき
    @OnItemClick(R.id.search_histories_view)
    public void onClickSearchHistory(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter count are ignored. With a count of 3, position 0 opens
        // the format picker, positions 1 and 2 are history rows, and position 3 does nothing.
        if (adapter.getCount() <= position) return;

        if (position == 0) {
            // media type 選択 dialog を表示する
            searchInput.clearFocus();
            controller.onClickMediaTypePickerLauncher();
        } else if (position < adapter.getCount()) {
            // search history item をタップ
            Object item = adapter.getItem(position);
            // Rows whose item is not a SearchHistory are skipped.
            if (item instanceof SearchHistory) {
                controller.onSelectSearchHistory((SearchHistory) item);
            }
        }
    }

    @OnClick(R.id.toolbar_logo)
    public void onClickToolbarLogo() {
        // Starts TopActivity with a plain intent; this activity is not finished here.
        startActivity(new Intent(this, TopActivity.class));
    }

    @Override
    public void showSearchHistory(List<SearchHistory> histories) {
        adapter.setSearchHistories(histories);
    }

    @Override
    public void showMediaFormatPicker(SearchMediaFormat currentMediaFormat) {
        Timber.d("going to show search media type picker");
        // The current format is passed to the dialog as its argument, and the user's choice comes
        // back through onSelect.
        SearchMediaFormatDialogFragment dialog = SearchMediaFormatDialogFragmentAutoBundle.createFragmentBuilder(currentMediaFormat).build();
        // Shown through FragmentUtils under its own tag, the same way as the empty keyword error.
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(), dialog, "PICKER_DIALOG_MEDIA_FORMAT");
    }

    @Override
    public void showCurrentMediaFormat(SearchMediaFormat currentMediaFormat) {
        adapter.setCurrentMediaFormat(currentMediaFormat);
    }

    @Override
    public void onNavigateToSearch(SearchCondition searchCondition) {
        startActivity(SearchResultActivityAutoBundle.createIntentBuilder(searchCondition).build(this));
    }

    @Override
    public void showMessageForEmptyKeyword() {
        // Reached when the controller's validation rejects the keyword; nothing is saved and no
        // search starts.
        final SimpleDialogFragment dialog = SimpleDialogFragment.error(this, getString(R.string.error_app_empty_search_keyword));
        FragmentUtils.showDialogExclusive(getSupportFragmentManager(), dialog, "ERROR_DIALOG_KEYWORD_EMPTY");
    }

    @Override
    public void onSelect(SearchMediaFormat searchMediaFormat) {
        // The controller stores the format and calls showCurrentMediaFormat before the keyboard
        // reopens, so the first list row already shows the new choice.
        controller.onConfirmSearchMediaFormatPicker(searchMediaFormat);

        // Focus and keyboard come back here because tapping the picker row cleared them.
        searchInput.requestFocus();
        ViewUtils.showKeyboardWithEditText(this, searchInput);
    }
}
