/*
 * Stand-in for the Baidu ad SDK's AdSize, which no registry serves: only the size DetailActivity asks for.
 */
package com.baidu.mobads;

public enum AdSize {
	Banner
}
