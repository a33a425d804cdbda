package jp.co.sydeza.shopping.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchInputValidatorTest {
    @Test
    public void refusesMissingAndBlankKeywordsOnly() {
        assertFalse(SearchInputValidator.validate(null));
        assertFalse(SearchInputValidator.validate(""));
        assertFalse(SearchInputValidator.validate(" \t\n"));
        assertFalse(SearchInputValidator.validate("\u3000\u00a0"));
        assertTrue(SearchInputValidator.validate("a"));
        assertTrue(SearchInputValidator.validate(" moon light\u3000"));
    }
}
