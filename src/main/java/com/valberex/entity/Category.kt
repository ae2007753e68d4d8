/*
 * An empty type; the tests only place its instances in a category list.
 */
package com.valberex.entity

class Category
