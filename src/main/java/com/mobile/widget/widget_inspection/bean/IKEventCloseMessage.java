/*
 * Declares a class with no fields or methods, so an instance carries nothing but its type.
 */
package com.mobile.widget.widget_inspection.bean;

public class IKEventCloseMessage {
}
