/*
 * Declares a network-package interface that has no members, so it defines no calls.
 */
package com.belnevel.yuail.data.net

interface ChatGptApi
