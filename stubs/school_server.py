#!/usr/bin/env python3
"""Stand-in for the school server, which can't be had: answers the app's POSTs on localhost from
school.json, checking form field student_id against the Authorization: Bearer token.

Usage: python3 stubs/school_server.py [port]   (default 8080, the app's ApiEndPoint.BASE_URL)
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "school.json")) as f:
    STUDENTS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        student = STUDENTS.get(form.get("student_id", ""))
        path = self.path.strip("/")
        if student is None:
            answer = {"login": False, "error": "Unknown student"}
        elif self.headers.get("Authorization") != "Bearer " + student["token"]:
            answer = {"login": False, "error": "Session expired, please log in again"}
        elif path == "timetable":
            answer = {"login": True, "timetable": student["timetable"], "error": ""}
        elif path == "videos":
            answer = {"login": True, "videos": student["videos"], "class_link": student["class_link"], "error": ""}
        elif path == "watch_video":
            print("student %s watched video %s (%s)" % (form["student_id"], form.get("video_id"), form.get("url")), flush=True)
            answer = {"login": True, "error": ""}
        else:
            self.send_error(404)
            return
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
