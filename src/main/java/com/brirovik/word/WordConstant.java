/*
 * Declares no members and is an empty holder class.
 */
package com.brirovik.word;

public class WordConstant
{
}
