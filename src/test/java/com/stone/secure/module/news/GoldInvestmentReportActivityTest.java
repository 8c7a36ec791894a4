/*
 * Checks the gold-report list screen against the shared stub server: its four rows, their title,
 * period label and whole-report mark. It then taps the first row's full-text button. The intent
 * that tap records is fed by hand into the PDF screen. The test fetches the same URL itself and
 * compares those bytes with the file the screen writes to cache/pdf/report.pdf. Storage
 * permissions are granted before the tap.
 */
package com.stone.secure.module.news;

import static com.stone.secure.module.HomeScreens.click;
import static com.stone.secure.module.HomeScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.researchinstitute.PdfFileActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Gold investment reports: the server's list, and "查看全文" opening the report's PDF, which the PDF
 * screen downloads before it renders its pages.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoldInvestmentReportActivityTest {

    @Test
    public void reportOpensItsPdf() throws Exception {
        GoldInvestmentReportActivity reports = Robolectric.buildActivity(GoldInvestmentReportActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.recycleview);
        // Both counts must reach 4: the adapter can hold its data before the RecyclerView has laid
        // out rows, and getChildAt below needs laid-out rows.
        Waits.until("reports", 10000, () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        View first = list.getChildAt(0);
        assertEquals("12月黄金投资月报：央行购金支撑金价", text(first, R.id.tv_title));
        assertEquals("(月报)", text(first, R.id.number_of_periods));
        // a prize report shows the "whole" mark to everyone, another only to a VIP
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_can_see_whole).getVisibility());
        // The second row's mark is INVISIBLE, not GONE, so the row keeps its layout space.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_can_see_whole).getVisibility());

        // storage was allowed before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(first.findViewById(R.id.tv_see_whole));
        // Robolectric only records started activities, so the PDF screen is built from this intent
        // on the next step.
        Intent pdf = shadowOf(reports).getNextStartedActivity();
        assertEquals(PdfFileActivity.class.getName(), pdf.getComponent().getClassName());
        // The expected address comes from the shared server's base URL, so the check does not
        // depend on where the server listens.
        String url = StubServer.shared().url() + "/report/5001.pdf";
        assertEquals(url, pdf.getStringExtra("pdf_path"));

        PdfFileActivity screen = Robolectric.buildActivity(PdfFileActivity.class, pdf).setup().get();
        File file = new File(new File(screen.getCacheDir(), "pdf"), "report.pdf");
        byte[] served;
        // The test reads the report over its own connection, so the server must serve the same
        // bytes on every request.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        // The download runs in the background; waiting for the full length stops a half-written
        // file from reaching the byte comparison.
        Waits.until("downloaded", 10000, () -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The first eight bytes must be the PDF header, so an error page of the same length cannot
        // pass; a body shorter than 8 bytes throws here.
        assertEquals("%PDF-1.4", new String(served, 0, 8, "US-ASCII"));
    }
}
