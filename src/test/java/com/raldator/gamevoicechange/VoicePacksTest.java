/*
 * Tests the voice packs tab and the pack detail screen against a MediaServer serving a temporary
 * folder. The cases cover opening each pack, reading clip lengths, a clip that fails to load, pack
 * sizes matching their counts, sharing and downloading. setUp gives every clip a 2.5 s duration
 * and binds FileDownloader's service by hand. detail opens a pack and waits until its last clip's
 * length is stored in preferences, keyed by pack name plus zero-based index.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.jptabbar.JPTabBar;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.activity.VoiceDetailActivity;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.utils.CommonUtils;
import com.raldator.gamevoicechange.utils.JsonUtils;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import media.MediaServer;

public class VoicePacksTest extends AppTest {
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private MediaServer server;

    @Before
    public void setUp() throws Exception {
        // With this provider a 2500 ms clip is shown as 3 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        server = MediaServer.start(media.getRoot().getPath());
        // a device starts the download service that FileDownloader binds; the host does not
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static VoiceDetailActivity detail(String name) {
        VoiceDetailActivity detail = Robolectric.buildActivity(VoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceDetailActivity.class).putExtra("name", name)).setup().get();
        // getNameNumber gives the pack's clip count, so for a 13-clip pack the key waited for is
        // the name plus 12, which holds the last clip's length.
        waitFor(() -> !PreferenceUtil.getString(name + (Integer.parseInt(CommonUtils.getNameNumber(name)) - 1), "").isEmpty());
        return detail;
    }

    private static View row(VoiceDetailActivity detail, int position, int id) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theVoicesTabOpensEachPacksDetail() {
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        idle(10);
        RecyclerView packs = main.findViewById(R.id.recyclerview);
        assertEquals(20, packs.getAdapter().getItemCount());
        // Real time is slept before the click, because the tap is only expected to be accepted
        // after this gap.
        sleep(510);
        packs.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Position 3 opens the pack named at index 3 of CommonUtils.Name.
        assertEquals(CommonUtils.Name[3], open.getStringExtra("name"));

        VoiceDetailActivity detail = detail("土味情话");
        assertEquals("13", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(13, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Keys are zero-based, so the thirteenth clip of the 13-clip pack is stored under index
        // 12.
        assertEquals("3 ”", PreferenceUtil.getString("土味情话12", ""));
        assertEquals("3 ”", ((TextView) row(detail, 0, R.id.tv_sound_count)).getText().toString());

        detail = detail("暖男语音包");
        assertEquals("暖男语音包", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("暖男01", ((TextView) row(detail, 0, R.id.tv_name)).getText().toString());
        row(detail, 1, R.id.ll_sound).performClick();
        // Row 1 plays the clip file named 2, so clip file names are one-based while rows are
        // zero-based.
        assertEquals(DataSource.toDataSource("https://media.example/voice/nuannan/2.mp3"), shadowOf(MediaUtil.getInstances()).getDataSource());
        tap(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aClipThatCannotBeReadCountsAsOneSecond() {
        // a device's player throws when it is stopped unprepared; the host's does so when told to assert
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Only the second clip fails: its length falls back to 1, while the first clip still reads
        // 3.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://media.example/voice/mengmei/2.mp3"), new IOException("unreadable"));
        detail("萌妹语音包");
        assertEquals("3 ”", PreferenceUtil.getString("萌妹语音包0", ""));
        assertEquals("1 ”", PreferenceUtil.getString("萌妹语音包1", ""));
    }

    @Test
    public void everyPackHasAsManyClipsAsItsCountSays() {
        for (String name : CommonUtils.Name) {
            String json = JsonUtils.getJson(RuntimeEnvironment.getApplication(), CommonUtils.getNameJson(name));
            // The pack name is used as the assertion message, so a failure names the pack.
            assertEquals(name, Integer.parseInt(CommonUtils.getNameNumber(name)), JsonUtils.jsonToList(json, VoicesInfo.class).size());
        }
    }

    @Test
    public void shareOffersTheClipAfterTheAdTip() {
        VoiceDetailActivity detail = detail("萌妹语音包");
        row(detail, 0, R.id.tv_share).performClick();
        // As with the membership tasks, the first get times out and the second opens the chooser.
        tap(detail, R.id.rtl_get);
        idle(4100);
        tap(detail, R.id.rtl_get);
        idle(4100);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share carries the clip's URL as text, not as a file.
        assertEquals("https://media.example/voice/mengmei/1.mp3", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadSavesTheServedClipUnderADatedName() throws Exception {
        byte[] clip = new byte[40_000];
        // A fixed seed gives reproducible bytes, and the byte-for-byte comparison below proves
        // that the served file was saved unchanged.
        new Random(7).nextBytes(clip);
        File served = new File(media.getRoot(), "voice/nuannan/1.mp3");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), clip);
        // buy_time set to now together with is_vip makes the user a member before the detail
        // screen opens.
        PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
        PreferenceUtil.put("is_vip", true);
        VoiceDetailActivity detail = detail("暖男语音包");

        row(detail, 0, R.id.tv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File downloads = new File(detail.getExternalFilesDir(null), "Downloads");
        // The toast marks the end of the download, so the test waits for it before listing the
        // folder.
        waitFor(() -> toast() != null);
        File[] files = downloads.listFiles();
        assertEquals(1, files.length);
        // The name is the date, then the time, then the clip's title, then .mp3.
        assertTrue(files[0].getName().matches("\\d{8}_\\d\\d_\\d\\d_\\d\\d暖男01\\.mp3"));
        assertTrue(files[0].getName().startsWith(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
        assertArrayEquals(clip, Files.readAllBytes(files[0].toPath()));
        assertEquals("已保存的目录" + files[0].getAbsolutePath(), toast());

        row(detail, 1, R.id.tv_download).performClick();
        // Clip 2 was never written to the media folder, so its download fails and is logged under
        // the tag "tag" with the error prefix.
        waitFor(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.startsWith("---下载错误---")));
    }
}
