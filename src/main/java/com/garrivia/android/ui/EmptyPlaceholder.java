/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.garrivia.android.ui;

class EmptyPlaceholder {
}
