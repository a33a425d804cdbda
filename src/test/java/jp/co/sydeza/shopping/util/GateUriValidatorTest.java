package jp.co.sydeza.shopping.util;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GateUriValidatorTest {

    @Test
    public void acceptsOnlyTheGateSchemeWithAKnownHost() {
        assertTrue(GateUriValidator.validate(Uri.parse("jp.co.example.shopping://top")));
        assertTrue(GateUriValidator.validate(Uri.parse("jp.co.example.shopping://back/any/path?q=1")));
        assertFalse(GateUriValidator.validate(Uri.parse("jp.co.example.shopping://shop-list")));
        assertFalse(GateUriValidator.validate(Uri.parse("JP.CO.EXAMPLE.SHOPPING://top")));
        assertFalse(GateUriValidator.validate(Uri.parse("sydeza://top")));
        assertFalse(GateUriValidator.validate(Uri.parse("jp.co.example.shopping:///top")));
        assertFalse(GateUriValidator.validate(Uri.parse("top")));
        assertFalse(GateUriValidator.validate(null));

        assertTrue(GateUriValidator.isTopHost(Uri.parse("jp.co.example.shopping://top")));
        assertFalse(GateUriValidator.isTopHost(Uri.parse("jp.co.example.shopping://back")));
        assertFalse(GateUriValidator.isTopHost(null));
    }
}
