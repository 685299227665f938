/*
 * Drives the app under Robolectric from the launcher grid through the story list to the story
 * pages, checking shown text, started intents, toasts, logs and finishing state. Each test gets a
 * freshly set-up MainActivity in main. The helpers turn a grid or list tap into the Intent the tap
 * started. That Intent is then passed to buildActivity to create the next screen by hand, because
 * Robolectric only records started activities and does not launch them. openList waits on the main
 * looper because the list's adapter is not yet set when setup returns.
 */
package com.example.famous;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Walks the app as a user does: category grid, story list, story pages. */
@RunWith(RobolectricTestRunner.class)
public class FamousAppTest {
	/**
	 * Titles expected, in row order, from the first category's asset b01.xml; tests index this
	 * array by list row.
	 */
	static final String[] SCIENTIST_TITLES = { "牛顿与苹果", "爱迪生找灯丝", "居里夫人与镭" };

	/**
	 * Rebuilt for every test and taken through setup (create, start, resume, visible), so the grid
	 * has laid-out children to click and count.
	 */
	MainActivity main;

	@Before
	public void startApp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Passes position as the id as well, and returns the Intent the click started, or null if it
	 * started none; getChildAt gives null for a cell that is not laid out.
	 */
	Intent tapCell(int position) {
		GridView grid = main.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Polls for up to five seconds, running queued main-looper tasks between checks so that posted
	 * results can land; on timeout it returns silently and leaves the caller's assertion to fail.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * Building from the tapped Intent gives the list the same extras a real tap sends.
	 */
	ListActivity openList(int cell) throws InterruptedException {
		ListActivity list = Robolectric.buildActivity(ListActivity.class, tapCell(cell)).setup().get();
		ListView listView = list.findViewById(R.id.listView1);
		waitFor(() -> listView.getAdapter() != null);
		return list;
	}

	/**
	 * The row is clicked with a null view, so the list's click handler has only the position and
	 * id to work from.
	 */
	Intent tapTitle(ListActivity list, int row) {
		ListView listView = list.findViewById(R.id.listView1);
		listView.performItemClick(null, row, row);
		return shadowOf(list).getNextStartedActivity();
	}

	/**
	 * Text matching finds views whose text contains word; asserting exactly one match keeps the
	 * click off the wrong button, and word becomes the failure message.
	 */
	static void tap(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(word, 1, found.size());
		found.get(0).performClick();
	}

	/**
	 * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
	 * if the id is absent.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherShowsOneFadingCellPerCategory() {
		Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		String[] category = main.getResources().getStringArray(R.array.category);
		GridView grid = main.findViewById(R.id.gridView1);
		assertEquals(6, category.length);
		// GridView creates children only for visible cells, so all six cells must fit on screen
		// for the count to reach 6.
		assertEquals(category.length, grid.getChildCount());
		for (int i = 0; i < category.length; i++) {
			assertEquals(category[i], ((TextView) grid.getChildAt(i)).getText().toString());
		}
		// This activity is only created, so nothing after onCreate can have changed the grid's
		// animation; a null animation fails here with NullPointerException.
		MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
		Animation fade = ((GridView) created.findViewById(R.id.gridView1)).getAnimation();
		assertEquals(3000, fade.getDuration());
	}

	@Test
	public void tappingCellOpensThatCategorysAsset() {
		String[] category = main.getResources().getStringArray(R.array.category);
		for (int i = 0; i < category.length; i++) {
			Intent intent = tapCell(i);
			assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(category[i], intent.getStringExtra("category"));
			// The asset name is built by plain concatenation: cell 0 gives b01.xml and cell 5
			// gives b06.xml, but a tenth category would expect b010.xml.
			assertEquals("b0" + (i + 1) + ".xml", intent.getStringExtra("path"));
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Moves the first press more than two seconds into the past, so the next press counts as a
		// new first press: it shows a second toast and does not exit.
		main.mExitTime -= 2001;
		main.dispatchKeyEvent(back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// This press comes within two seconds of the one before it, so the activity finishes.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pagesReachStatistics() {
		// StatService logs each call under its tag with the activity's simple class name, so these
		// messages show that the resume and pause reached it.
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		ArrayList<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			logged.add(item.msg);
		}
		assertTrue(logged.contains("onResume MainActivity"));
		assertTrue(logged.contains("onPause MainActivity"));
	}

	@Test
	public void listShowsCategoryAndEveryTitleOfItsAsset() throws InterruptedException {
		ListActivity list = openList(0);
		assertEquals(main.getResources().getStringArray(R.array.category)[0], text(list, R.id.tv_title));
		ListView listView = list.findViewById(R.id.listView1);
		String[] shown = new String[listView.getAdapter().getCount()];
		for (int i = 0; i < shown.length; i++) {
			// Calling getView with no convertView inflates a fresh row each time, and the cast
			// requires the row's root to be the TextView.
			shown[i] = ((TextView) listView.getAdapter().getView(i, null, listView)).getText().toString();
		}
		assertArrayEquals(SCIENTIST_TITLES, shown);
	}

	@Test
	public void missingAssetLeavesListEmptyAndOpen() throws InterruptedException {
		Intent intent = new Intent().putExtra("category", "x").putExtra("path", "none.xml");
		ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		// Calling parseStory directly on a missing file must return null rather than throw.
		assertNull(list.parseStory("none.xml"));
		// Anything logged under storyapp is taken as the sign that the load attempt ended; the
		// extra idle then runs any result posted back before the adapter is checked.
		waitFor(() -> !ShadowLog.getLogsForTag("storyapp").isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) list.findViewById(R.id.listView1)).getAdapter());
		assertFalse(list.isFinishing());
	}

	@Test
	public void tappingTitleOpensItsStory() throws InterruptedException {
		Intent intent = tapTitle(openList(0), 2);
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		// The Intent carries every title and every content of the asset, whichever row was tapped,
		// and the row index travels separately as id.
		assertEquals(Arrays.asList(SCIENTIST_TITLES), intent.getStringArrayListExtra("title"));
		ArrayList<String> content = intent.getStringArrayListExtra("content");
		assertTrue(content.get(0).startsWith("牛顿年轻时"));
		assertTrue(content.get(2).startsWith("居里夫人和丈夫"));
		assertEquals(2, intent.getIntExtra("id", -1));
	}

	@Test
	public void storyPagesForwardAndBackWithToastsAtTheEnds() throws InterruptedException {
		Intent intent = tapTitle(openList(0), 1);
		ArrayList<String> content = intent.getStringArrayListExtra("content");
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertEquals(SCIENTIST_TITLES[1], text(detail, R.id.tv_title));
		assertEquals(content.get(1), text(detail, R.id.tv_content));
		// A positive height shows that the ScrollView around the content was laid out.
		assertTrue(((ScrollView) detail.findViewById(R.id.tv_content).getParent()).getHeight() > 0);
		// Starting from row 1, the first Next moves to row 2, and the second reaches the end,
		// where only the last_page toast appears and the title stays.
		tap(detail, "下一篇");
		assertEquals(SCIENTIST_TITLES[2], text(detail, R.id.tv_title));
		tap(detail, "下一篇");
		assertEquals(detail.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());
		assertEquals(SCIENTIST_TITLES[2], text(detail, R.id.tv_title));
		// Two Back taps walk from row 2 to 1 to 0; the third tap at row 0 only toasts first_page.
		tap(detail, "上一篇");
		tap(detail, "上一篇");
		assertEquals(SCIENTIST_TITLES[0], text(detail, R.id.tv_title));
		assertEquals(content.get(0), text(detail, R.id.tv_content));
		tap(detail, "上一篇");
		assertEquals(detail.getString(R.string.first_page), ShadowToast.getTextOfLatestToast());
		assertEquals(SCIENTIST_TITLES[0], text(detail, R.id.tv_title));
	}

	@Test
	public void backButtonsCloseListAndStory() throws InterruptedException {
		ListActivity list = openList(0);
		Intent intent = tapTitle(list, 0);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		// Each screen's back button must match exactly one view and finishes only its own
		// activity.
		tap(detail, "返回");
		assertTrue(detail.isFinishing());
		tap(list, "返回");
		assertTrue(list.isFinishing());
	}

	@Test
	public void storyScreenHoldsAdBanner() throws InterruptedException {
		Intent intent = tapTitle(openList(0), 0);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		LinearLayout adLayout = detail.findViewById(R.id.adLayout);
		// Checks only that adLayout's first child is an AdView, not what it shows.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}
}
