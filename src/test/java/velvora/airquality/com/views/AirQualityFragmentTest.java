/*
 * Exercises the launcher's forecast screen under Robolectric against a local HTTP server that
 * serves a sample RSS feed, reached through the http.proxyHost and http.proxyPort system
 * properties. Before each test the server starts and AsyncTask work is redirected to a paused
 * executor. Tests launch MainActivity and then, when they want loaded data, run the queued
 * download and idle the main looper. Helpers read views by id, convert dimension resources to
 * pixels and send taps to the map to check the bubble, toasts, sharing and index navigation.
 */
package velvora.airquality.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.sparetheair.android.R;
import com.sun.net.httpserver.HttpServer;

import forecast.ForecastServer;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import velvora.airquality.com.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AirQualityFragmentTest {

	/**
	 * Color.rgb gives opaque colors, compared directly against getCurrentTextColor.
	 */
	private static final int GREEN = Color.rgb(0, 152, 102);
	private static final int YELLOW = Color.rgb(255, 222, 51);
	private static final int ORANGE = Color.rgb(255, 153, 51);

	/**
	 * Holds queued AsyncTask work until loadFeed calls runAll, so a test that never calls it sees
	 * the unloaded screen.
	 */
	private final PausedExecutorService feedExecutor = new PausedExecutorService();
	private HttpServer server;
	private MainActivity activity;

	@Before
	public void startFeedServer() throws Exception {
		// Port 0 lets the OS pick a free port; the real one is read back from the server's
		// address.
		server = ForecastServer.start(Path.of("stubs/airforecast.rss"), 0);
		proxyTo(server.getAddress().getPort());
		ShadowPausedAsyncTask.overrideExecutor(feedExecutor);
	}

	@After
	public void stopFeedServer() {
		// shutdownNow discards tasks never run, so none outlive the test.
		feedExecutor.shutdownNow();
		server.stop(0);
	}

	/**
	 * System properties persist across tests in the JVM, so each setup sets them again after
	 * unreachableServerToastsFail changes them.
	 */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private void launch() {
		// setup drives the activity through create, start and resume, so the forecast fragment is
		// attached and any AsyncTask it starts sits in feedExecutor.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Order matters: runAll performs the background work, then idling delivers what it posted to
	 * the UI thread, such as the result toast.
	 */
	private void loadFeed() {
		feedExecutor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Assumes the id names a TextView; a missing id gives a NullPointerException.
	 */
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int color(int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * Pixels for the test device's density; the cast drops the fraction.
	 */
	private int dimen(int id) {
		return (int) activity.getResources().getDimension(id);
	}

	private void tap(int x, int y) {
		// Only ACTION_DOWN is dispatched, in the map view's own coordinates.
		MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
		activity.findViewById(R.id.forecast_map).dispatchTouchEvent(down);
	}

	private void tapBox(int left, int right, int top, int bottom) {
		// Taps a box's centre: left 100, right 300, top 40, bottom 80 gives (200, 60); integer
		// division rounds down.
		tap((dimen(left) + dimen(right)) / 2, (dimen(top) + dimen(bottom)) / 2);
	}

	@Test
	public void launcherShowsForecastFragmentWithTitle() {
		launch();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AirQualityFragment);
		assertEquals("Air Quality Forecast", activity.getTitle().toString());
	}

	@Test
	public void tapAfterLoadShowsRegionForecastInBubble() {
		launch();
		loadFeed();
		// The success toast shows the feed loaded before any tap.
		assertEquals(activity.getString(R.string.rss_success), ShadowToast.getTextOfLatestToast());

		tapBox(R.dimen.EDLeftX, R.dimen.EDRightX, R.dimen.EDTopY, R.dimen.EDBottomY);

		View bubble = activity.findViewById(R.id.forcast_bubble);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		// The bubble is placed by its top margin, which must equal the region's EDTop dimension.
		assertEquals(dimen(R.dimen.EDTop), ((android.view.ViewGroup.MarginLayoutParams) bubble.getLayoutParams()).topMargin);
		assertEquals("Eastern District", text(R.id.bubble_header));
		int[] days = {R.id.bubble_day1, R.id.bubble_day2, R.id.bubble_day3, R.id.bubble_day4, R.id.bubble_day5};
		int[] aqis = {R.id.bubble_AQI1, R.id.bubble_AQI2, R.id.bubble_AQI3, R.id.bubble_AQI4, R.id.bubble_AQI5};
		int[] pms = {R.id.bubble_PM1, R.id.bubble_PM2, R.id.bubble_PM3, R.id.bubble_PM4, R.id.bubble_PM5};
		String[] dayNames = {"Mon", "Tue", "Wed", "Thu", "Fri"};
		// Non-numeric entries appear as given in the sample feed.
		String[] aqiValues = {"Go", "8", "66", "Mo", "105"};
		int[] colors = {GREEN, GREEN, YELLOW, YELLOW, ORANGE};
		// The trailing space after PM2.5 is part of the expected text.
		String[] pollutants = {"PM2.5 ", "PM2.5 ", "ozone", "PM2.5 ", "ozone"};
		// Each day's AQI and pollutant views must share one color: 8 is green, 66 yellow, 105
		// orange.
		for (int i = 0; i < 5; i++) {
			assertEquals(dayNames[i], text(days[i]));
			assertEquals(aqiValues[i], text(aqis[i]));
			assertEquals(colors[i], color(aqis[i]));
			assertEquals(colors[i], color(pms[i]));
			assertEquals(pollutants[i], text(pms[i]));
		}
	}

	@Test
	public void eachRegionBoxShowsItsOwnRegionAndOutsideHidesBubble() {
		launch();
		loadFeed();
		// Five boxes, C through C5, all map to the same region, so one region is covered by
		// several rectangles.
		int[][] boxes = {
			{R.dimen.NCLeftX, R.dimen.NCRightX, R.dimen.NCTopY, R.dimen.NCBottomY},
			{R.dimen.CLeftX, R.dimen.CRightX, R.dimen.CTopY, R.dimen.CBottomY},
			{R.dimen.C2LeftX, R.dimen.C2RightX, R.dimen.C2TopY, R.dimen.C2BottomY},
			{R.dimen.C3LeftX, R.dimen.C3RightX, R.dimen.C3TopY, R.dimen.C3BottomY},
			{R.dimen.C4LeftX, R.dimen.C4RightX, R.dimen.C4TopY, R.dimen.C4BottomY},
			{R.dimen.C5LeftX, R.dimen.C5RightX, R.dimen.C5TopY, R.dimen.C5BottomY},
			{R.dimen.SCBLeftX, R.dimen.SCBRightX, R.dimen.SCBTopY, R.dimen.SCBBottomY},
			{R.dimen.SCVLeftX, R.dimen.SCVRightX, R.dimen.SCVTopY, R.dimen.SCVBottomY},
		};
		String[] headers = {"North Counties", "Coast and Central Bay", "Coast and Central Bay", "Coast and Central Bay",
			"Coast and Central Bay", "Coast and Central Bay", "South Central Bay", "Santa Clara Valley"};
		String[] mondayAqi = {"42", "57", "57", "57", "57", "57", "38", "Un"};
		// Taps run in sequence without reloading; each tap must replace the previous bubble
		// contents.
		for (int i = 0; i < boxes.length; i++) {
			tapBox(boxes[i][0], boxes[i][1], boxes[i][2], boxes[i][3]);
			assertEquals(headers[i], text(R.id.bubble_header));
			assertEquals(mondayAqi[i], text(R.id.bubble_AQI1));
		}

		// Half of NCLeftX lies left of the north box at CTopY's height, expected outside every
		// box, so the bubble is hidden.
		tap(dimen(R.dimen.NCLeftX) / 2, dimen(R.dimen.CTopY));
		assertEquals(View.GONE, activity.findViewById(R.id.forcast_bubble).getVisibility());
	}

	@Test
	public void tapBeforeLoadToastsNotReady() {
		launch();
		// No loadFeed call, so the feed is still unloaded when the tap arrives.
		tap(dimen(R.dimen.NCRightX) / 2, dimen(R.dimen.NCBottomY) / 2);
		assertEquals(activity.getString(R.string.rss_notready), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.forcast_bubble).getVisibility());
	}

	@Test
	public void unreachableServerToastsFail() throws Exception {
		int closedPort;
		// The port is free while bound and released when the try block closes the socket, so
		// connecting through it is expected to be refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		proxyTo(closedPort);
		launch();
		loadFeed();
		assertEquals(activity.getString(R.string.rss_fail), ShadowToast.getTextOfLatestToast());
	}

	private Menu buildOptionsMenu() {
		// Builds the options menu directly instead of through the action bar, letting the activity
		// and its fragments fill it.
		Menu menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	@Test
	public void choosingShareTargetSendsFragmentShareText() {
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.mail";
		target.activityInfo.name = "com.example.mail.Compose";
		target.activityInfo.applicationInfo = new ApplicationInfo();
		target.activityInfo.applicationInfo.packageName = "com.example.mail";
		target.nonLocalizedLabel = "Mail";
		// Registered before launch so the share submenu, built from resolvable ACTION_SEND
		// text/plain activities, holds this single target at index 0.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
		launch();
		Menu menu = buildOptionsMenu();

		menu.performIdentifierAction(R.id.menu_share, 0);
		SubMenu targets = menu.findItem(R.id.menu_share).getSubMenu();
		targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);

		// The intent the chosen target started; only the share text's prefix is checked.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.example.mail.Compose", sent.getComponent().getClassName());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("I downloaded the @ExampleApp"));
	}

	private void assertIndexShownThenBack() {
		// Fragment transactions commit on the main looper, so it must be idled before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AirQualityIndexFragment);
		// Back returns to the forecast fragment only if the index transaction was put on the back
		// stack.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AirQualityFragment);
	}

	@Test
	public void indexButtonAndMenuItemShowIndexScreen() {
		launch();
		Menu menu = buildOptionsMenu();

		// First the action view's button, then the menu item itself, each must open the index,
		// returning in between.
		menu.findItem(R.id.menu_index).getActionView().findViewById(R.id.btnIndex).performClick();
		assertIndexShownThenBack();

		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_index));
		assertIndexShownThenBack();
	}
}
