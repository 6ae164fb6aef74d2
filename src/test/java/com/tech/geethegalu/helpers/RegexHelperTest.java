/*
 * Checks that RegexHelper.replaceTags drops opening and closing tags made only of letters, but
 * keeps <a href='x'> and <br/>.
 */
package com.tech.geethegalu.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegexHelperTest {

    @Test
    public void removesLetterOnlyTagsAndKeepsOthers() {
        assertEquals("Hi <a href='x'>there<br/>",
                RegexHelper.replaceTags("<b>Hi</b> <a href='x'>there</a><br/>"));
    }
}
