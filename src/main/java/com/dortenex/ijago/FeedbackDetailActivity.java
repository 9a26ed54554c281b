/*
 * Feedback form. onCreate binds the scroll view and the content and contact inputs, registers
 * FeedbackScrollListener for global layout events on the content root, and sends submit taps to
 * FeedbackSubmitClickListener.
 */
package com.dortenex.ijago;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.dortenex.ijago.base.BaseActivity;

import app.account.FeedbackScrollListener;
import app.account.FeedbackSubmitClickListener;

/**
 * 意见反馈
 */
public class FeedbackDetailActivity extends BaseActivity {
    public ScrollView feedbackScrollView;
    public EditText editFeedbackContent;
    public EditText editFeedbackContactWays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        feedbackScrollView = findViewById(R.id.feedback_scroll_view);
        editFeedbackContent = findViewById(R.id.edit_feedback_content);
        editFeedbackContactWays = findViewById(R.id.edit_feedback_contact);
        View root = findViewById(android.R.id.content);
        // A global layout listener runs after every layout pass of the tree, including after a
        // window resize. It is not removed here, so it stays registered for the activity's life.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new FeedbackScrollListener(this, root));
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new FeedbackSubmitClickListener(this));
    }
}
