/*
 * Plain unit tests, with no app runner, of three IDataContorl input rules. They check the accepted
 * range, the prompt text, and the value the +/- step starts from.
 */
package com.stone.secure.view.orderwidget.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** T16: the ranges that the order inputs accept and the prompts they show. */
public class OrderInputRangeTest {

    @Test
    public void lotsAcceptBothBoundsAndNothingOutside() {
        IDataContorl lots = new HandDataContorl(0.01, "0.01", 20, 0.01);
        assertTrue(lots.isLegalRange(0.01));
        assertTrue(lots.isLegalRange(20));
        assertFalse(lots.isLegalRange(0.009));
        // Both bounds are inclusive: 0.01 and 20 pass, 0.009 and 20.01 fail, and the prompt prints
        // the maximum as a double, "20.0".
        assertFalse(lots.isLegalRange(20.01));
        assertEquals("(0.01-20.0)", lots.getRangePrompt());
        assertEquals(0.01, lots.getAddOrSubDefaultValue(), 0);
    }

    @Test
    public void deviationRunsFromZeroTo999AndStepsFrom20() {
        IDataContorl deviation = new DeviationDataContorl();
        assertTrue(deviation.isLegalRange(0));
        assertTrue(deviation.isLegalRange(999));
        // The upper bound is 999 exactly: 999.5 is rejected rather than rounded.
        assertFalse(deviation.isLegalRange(999.5));
        assertFalse(deviation.isLegalRange(-1));
        assertEquals(20, deviation.getAddOrSubDefaultValue(), 0);
    }

    @Test
    public void priceWarningHasNoUpperBoundAndStartsFromItsValue() {
        IDataContorl warning = new PriceWarningDataContorl("1925.5");
        // The maximum is INFINITY, so even 1e9 is legal, and the string "1925.5" becomes the
        // step's starting value.
        assertEquals(PriceWarningDataContorl.INFINITY, warning.getMaxValue(), 0);
        assertTrue(warning.isLegalRange(1e9));
        assertEquals(1925.5, warning.getAddOrSubDefaultValue(), 0);
    }
}
