// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.model;

/** An option item; the picker shows this text for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
