package com.lordetor.klik.data.model

/** Reply of POST api/app/feedbacks: the stored feedback. The app reads none of its fields. */
data class FeedbackResponse(val id: String?, val category: String?, val content: String?, val createdBy: String?)
