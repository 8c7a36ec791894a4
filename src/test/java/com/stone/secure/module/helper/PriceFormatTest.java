package com.stone.secure.module.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.stone.secure.AppTestRunner;
import com.stone.secure.Waits;
import com.stone.secure.utils.SpanUtil;
import com.stone.secure.net.socket.GuestLogin;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Prices are shown with the digits of their symbol, the decimals enlarged. */
@RunWith(AppTestRunner.class)
public class PriceFormatTest {

    @Test
    public void digitsComeFromTheSymbolOrElseFromTheQuote() {
        GuestLogin.await();
        assertEquals("2330.50", TradeUtil.getDecimalFormat("GOLD").format(2330.5));
        assertEquals("1.08520", TradeUtil.getDecimalFormat("EURUSD").format(1.0852));
        assertEquals("38950.0", TradeUtil.getDecimalFormat("US30").format(38950));
        assertEquals(5, TradeUtil.getDigNum("EURUSD"));
        // a symbol the catalogue does not hold: 3 places, and the chart labels too
        assertEquals("1.500", TradeUtil.getDecimalFormat("NOPE").format(1.5));
        assertEquals(3, TradeUtil.getDigNum("NOPE"));
        // a price with no symbol behind it keeps its own places
        assertEquals("0.0001", TradeUtil.getDecimalFormat(0.0001).format(0.0001));
        assertEquals("27", TradeUtil.getDecimalFormat(27.0).format(27.0));
    }

    @Test
    public void aDeviceWithADecimalCommaStillGetsPricesWithAPoint() {
        GuestLogin.await();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("2330.50", TradeUtil.getDecimalFormat("GOLD").format(2330.5));
            // the default stop loss is formatted and read back as a number
            assertTrue(TradeUtil.getLossPrice(true, "GOLD") > 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theDecimalsOfAPriceAreEnlarged() {
        SpannableString span = SpanUtil.getPriceSpan("2330.50");
        RelativeSizeSpan larger = null;
        for (RelativeSizeSpan size : span.getSpans(0, span.length(), RelativeSizeSpan.class)) {
            if (size.getSizeChange() == 1.5f) larger = size;
        }
        assertEquals(5, span.getSpanStart(larger));
        assertEquals(7, span.getSpanEnd(larger));
    }
}
