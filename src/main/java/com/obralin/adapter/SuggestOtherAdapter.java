package com.obralin.adapter;

/**
 * Picture strip of the "other" feedback form; same rows and delete icon as SuggestAdapter.
 */
public class SuggestOtherAdapter extends SuggestAdapter {
}
