/*
 * Stand-in for the consent service's ConsentInformation, which no package registry serves.
 * ConsentNotifier only takes it as a parameter type and calls none of its members.
 */
package com.google.ads.consent;

public class ConsentInformation {
}
