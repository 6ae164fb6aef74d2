/*
 * A TextView whose own text is treated as HTML source. loadHtml or refresh clears the view and
 * starts a new HtmlParser. When parsing finishes, this view, as the default listener, puts the
 * root's inner HTML back as its text, which is the original input. If a custom listener is set,
 * that listener gets the result instead, and the view stays blank unless it sets text itself.
 */
package com.tech.htmlparser.core;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tech.htmlparser.base.Element;

public class HtmlTextView extends AppCompatTextView implements HtmlParseListener {
    private HtmlParseListener customParser;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();


    }

    @Override
    public void onParsed(Element root) {

        this.setText(root.getInnerHtml());
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Reads the current text before clearing it; swapping the two steps would parse an empty
     * string. A new parser is created each time because an AsyncTask can execute only once.
     */
    public void refresh() {
        HtmlParser parser;
        if (this.customParser == null)
            parser = new HtmlParser(this);
            else
            parser=new HtmlParser(this.customParser);
        parser.execute(this.getText().toString());
        this.setText("");
    }
    public void loadHtml(String html) {
        HtmlParser parser;
        if (this.customParser == null)
            parser = new HtmlParser(this);
            else
            parser=new HtmlParser(this.customParser);
        parser.execute(html);
        this.setText("");
    }

    public void setCustomParser(HtmlParseListener listener){
        this.customParser=listener;
    }
}
