/*
 * Empty public class with no fields, methods or constructors declared.
 */
package com.belnevel.yuail;

public class DataBindingTriggerClass {
}
