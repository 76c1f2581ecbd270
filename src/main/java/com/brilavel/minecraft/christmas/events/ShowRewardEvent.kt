/*
 * Declares an empty class whose instances hold no data or behaviour.
 */
package com.brilavel.minecraft.christmas.events

class ShowRewardEvent
