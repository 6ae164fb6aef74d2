/*
 * Tests HtmlTextView's delayed rendering: loadHtml leaves the view empty until the parse finishes
 * and the text appears, while a custom HtmlParseListener receives the parsed root and the view
 * shows no text.
 */
package com.tech.htmlparser.core;

import static org.junit.Assert.assertEquals;

import com.tech.geethegalu.Wait;
import com.tech.htmlparser.base.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HtmlTextViewTest {

    @Test
    public void loadHtmlShowsTextAfterTheParse() {
        final HtmlTextView view = new HtmlTextView(RuntimeEnvironment.getApplication());
        view.loadHtml("<b>la la</b>");
        // The view is still empty right after loadHtml, so the parse result arrives later.
        assertEquals("", view.getText().toString());
        Wait.until(() -> view.getText().length() > 0);
        assertEquals("<b>la la</b>", view.getText().toString());
    }

    @Test
    public void customParserGetsTheRootInstead() {
        HtmlTextView view = new HtmlTextView(RuntimeEnvironment.getApplication());
        final List<Element> roots = new ArrayList<>();
        view.setCustomParser(new HtmlParseListener() {
            @Override
            public void onParsed(Element root) {
                roots.add(root);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        view.setText("<i>refrain</i>");
        // refresh starts the parse of the text set above, and Wait.until polls until the listener
        // has stored a root.
        view.refresh();
        Wait.until(() -> !roots.isEmpty());
        assertEquals("i", roots.get(0).childAt(0).getTag());
        // Once the custom listener has the root, the view itself still shows nothing.
        assertEquals("", view.getText().toString());
    }
}
