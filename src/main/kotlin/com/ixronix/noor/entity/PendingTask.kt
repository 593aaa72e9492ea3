package com.ixronix.noor.entity

/** A task of the campaign quiz left for later; the screen only holds a reference to one. */
class PendingTask
